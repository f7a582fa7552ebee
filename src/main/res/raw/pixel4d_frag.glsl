precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uImage;
uniform sampler2D uDepth;
uniform float uUseDepth;
uniform vec2 uOffset;

void main() {
    float depth = mix(1.0, texture2D(uDepth, vTexCoord).r, uUseDepth);
    gl_FragColor = texture2D(uImage, vTexCoord + uOffset * depth);
}
