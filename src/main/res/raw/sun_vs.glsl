// The sun: the second texture's coordinates turn about their centre by the angle in slot 35.
uniform mat4 u_mvp;
uniform float u_slot35;
attribute vec4 a_position;
attribute vec2 a_texcoord;
varying vec2 v_texcoord;
varying vec2 v_turned;

void main() {
    v_texcoord = a_texcoord;
    vec2 centered = a_texcoord - 0.5;
    float c = cos(u_slot35);
    float s = sin(u_slot35);
    v_turned = vec2(c * centered.x - s * centered.y, s * centered.x + c * centered.y) + 0.5;
    gl_Position = u_mvp * a_position;
}
