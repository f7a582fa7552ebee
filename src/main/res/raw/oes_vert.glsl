attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform mat4 uMatrix;
varying vec2 vTextureCoord;

void main() {
    gl_Position = uMatrix * vec4(aPosition.xy * 2.0 - 1.0, 0.0, 1.0);
    vTextureCoord = aTextureCoord;
}
