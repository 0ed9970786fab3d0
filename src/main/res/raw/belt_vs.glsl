// The belt ring: its texture scrolls by the third component of slot 32.
uniform mat4 u_mvp;
uniform vec3 u_slot32;
attribute vec4 a_position;
attribute vec2 a_texcoord;
varying vec2 v_texcoord;

void main() {
    v_texcoord = vec2(a_texcoord.x + u_slot32.z, a_texcoord.y);
    gl_Position = u_mvp * a_position;
}
