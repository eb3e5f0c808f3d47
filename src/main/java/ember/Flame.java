package ember;

import app.ember.EmberGame;

/** The scene under the name the screensaver gives it. */
public class Flame extends EmberGame {
}
