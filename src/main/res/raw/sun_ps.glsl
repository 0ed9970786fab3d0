// Blend mask (slot 15) times the turning sun texture (slot 20).
precision mediump float;
uniform sampler2D u_slot15;
uniform sampler2D u_slot20;
varying vec2 v_texcoord;
varying vec2 v_turned;

void main() {
    gl_FragColor = texture2D(u_slot15, v_texcoord) * texture2D(u_slot20, v_turned);
}
