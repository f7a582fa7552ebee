/*
 * A BaseUtils subclass whose private constructor blocks instantiation from outside the class.
 */
package unnamed

class SceneAdUtils private constructor() : BaseUtils()
