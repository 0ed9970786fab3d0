// Planets: view-space normal for lighting from the sun.
uniform mat4 u_modelView;
uniform mat4 u_mvp;
attribute vec3 a_normal;
attribute vec2 a_texcoord;
attribute vec4 a_position;
varying vec3 v_normal;
varying vec2 v_texcoord;

void main() {
    gl_Position = u_mvp * a_position;
    v_normal = mat3(u_modelView) * a_normal;
    v_texcoord = a_texcoord;
}
