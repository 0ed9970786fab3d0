// Diffuse texture (slot 15) lit from the light direction (slot 48), plus the specular texture
// (slot 20) at the half-way direction (slot 32).
precision mediump float;
uniform sampler2D u_slot15;
uniform sampler2D u_slot20;
uniform vec3 u_slot48;
uniform vec3 u_slot32;
varying vec2 v_texcoord;
varying vec3 v_normal;

void main() {
    vec3 n = normalize(v_normal);
    float diffuse = max(dot(n, u_slot48), 0.0);
    float specular = pow(max(dot(n, u_slot32), 0.0), 12.0);
    gl_FragColor = texture2D(u_slot15, v_texcoord) * (0.15 + 0.85 * diffuse)
        + texture2D(u_slot20, v_texcoord) * specular;
}
