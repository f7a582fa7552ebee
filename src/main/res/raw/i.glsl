precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTexture;
uniform vec2 uOffset;
uniform float uAlpha;

void main() {
    vec4 color = texture2D(uTexture, vTexCoord + uOffset);
    gl_FragColor = vec4(color.rgb, color.a * uAlpha);
}
