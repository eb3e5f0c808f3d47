package l1;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.InputAdapter;

/** Stand-in for the rendering engine's Android input: C is the installed input processor, which the backend hands touches, scrolls and keys. */
public class w_2 implements AndroidInput {
    public InputAdapter C;
}
