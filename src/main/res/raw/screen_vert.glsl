attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTextureCoord;

void main() {
    gl_Position = vec4(aPosition.xy * 2.0 - 1.0, 0.0, 1.0);
    vTextureCoord = aTextureCoord;
}
