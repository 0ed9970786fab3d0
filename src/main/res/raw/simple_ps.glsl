precision mediump float;
uniform sampler2D u_slot15;
varying vec2 v_texcoord;

void main() {
    gl_FragColor = texture2D(u_slot15, v_texcoord);
}
