// Lit toward the sun (slot 48) with a faint sheen along slot 32; the night side keeps a little
// light.
precision mediump float;
uniform sampler2D u_slot15;
uniform vec3 u_slot48;
uniform vec3 u_slot32;
varying vec3 v_normal;
varying vec2 v_texcoord;

void main() {
    vec3 n = normalize(v_normal);
    float light = 0.1 + 0.9 * max(dot(n, u_slot48), 0.0);
    float sheen = 0.2 * pow(max(dot(n, u_slot32), 0.0), 8.0);
    gl_FragColor = vec4(texture2D(u_slot15, v_texcoord).rgb * light + sheen, 1.0);
}
