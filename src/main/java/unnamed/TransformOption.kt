/*
 * Sealed set of image shape options: a circle with a border width and colour, or rounded corners.
 */
package unnamed

/**
 * 图片变换选项：圆形（可描边）、圆角
 */
sealed class TransformOption {

    sealed class Shape : TransformOption() {
        /** 圆形，描边宽度（像素）与颜色 */
        class Circle(val borderWidth: Int, val borderColor: Int) : Shape()

        /** 四角圆角，半径（像素） */
        class Rounded(val radiusPixel: Int) : Shape()
    }
}
