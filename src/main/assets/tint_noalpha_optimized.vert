attribute vec4 a_position;
attribute vec4 a_color;
attribute vec2 a_texCoord0;
attribute vec3 a_hiColor;
uniform mat4 u_projTrans;
varying vec3 v_color;
varying vec2 v_texCoord;

void main() {
    v_color = a_color.rgb * a_hiColor;
    v_texCoord = a_texCoord0;
    gl_Position = u_projTrans * a_position;
}
