attribute vec4 a_position;
attribute vec4 a_color;
attribute float a_size;
uniform mat4 u_projTrans;
uniform float u_focusedSize;
varying vec4 v_color;

void main() {
    v_color = a_color;
    gl_Position = u_projTrans * a_position;
    // A spark in focus is 16 pixels wide; its blur diameter widens it.
    gl_PointSize = 16.0 * a_size / u_focusedSize;
}
