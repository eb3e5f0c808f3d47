precision mediump float;
uniform sampler2D u_texture;
uniform vec2 u_uv;
uniform vec2 u_uv2;
varying vec4 v_color;

void main() {
    gl_FragColor = v_color * texture2D(u_texture, mix(u_uv, u_uv2, gl_PointCoord));
}
