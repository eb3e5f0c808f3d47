package g2d;

/** Stand-in for the rendering engine's atlas sprite: a texture region (o1.a0_2). */
public class Sprite extends o1.a0_2 {
}
