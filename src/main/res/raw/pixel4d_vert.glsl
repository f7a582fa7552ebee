attribute vec4 aPosition;
attribute vec2 aTexCoord;
uniform float uScale;
varying vec2 vTexCoord;

void main() {
    gl_Position = aPosition;
    vTexCoord = (aTexCoord - 0.5) / uScale + 0.5;
}
