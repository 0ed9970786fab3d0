// Lit in view space: the normal goes through the model-view matrix.
uniform mat4 u_mvp;
uniform mat4 u_modelView;
attribute vec4 a_position;
attribute vec3 a_normal;
attribute vec2 a_texcoord;
varying vec2 v_texcoord;
varying vec3 v_normal;

void main() {
    v_texcoord = a_texcoord;
    v_normal = (u_modelView * vec4(a_normal, 0.0)).xyz;
    gl_Position = u_mvp * a_position;
}
