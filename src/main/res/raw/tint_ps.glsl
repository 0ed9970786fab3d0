// The texture times a colour (slot 42), for the orbit rings.
precision mediump float;
uniform sampler2D u_slot15;
uniform vec4 u_slot42;
varying vec2 v_texcoord;

void main() {
    gl_FragColor = texture2D(u_slot15, v_texcoord) * u_slot42;
}
