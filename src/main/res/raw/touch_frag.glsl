precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uCover;
uniform sampler2D uBackground;
uniform vec2 uTouch;
uniform float uRadius;
uniform float uAspect;

void main() {
    vec2 d = vTexCoord - uTouch;
    d.y /= uAspect;
    float reveal = 1.0 - smoothstep(uRadius * 0.7, uRadius, length(d));
    gl_FragColor = mix(texture2D(uCover, vTexCoord), texture2D(uBackground, vTexCoord), reveal);
}
