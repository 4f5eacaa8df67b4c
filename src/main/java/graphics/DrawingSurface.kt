/*
 * The drawing operations a surface offers: stroked and filled rectangles, plain or rounded, plus
 * encoding the result to bytes.
 */
package graphics

interface DrawingSurface {
    fun encode(format: String, quality: Int): ByteArray
    fun strokeRect(x: Int, y: Int, width: Int, height: Int, color: Int, thickness: Double)
    fun fillRect(x: Int, y: Int, width: Int, height: Int, color: Int)
    fun strokeRoundRect(x: Int, y: Int, width: Int, height: Int, borderRadius: Int, color: Int, thickness: Double)
    fun fillRoundRect(x: Int, y: Int, width: Int, height: Int, borderRadius: Int, color: Int)
}
