/*
 * Two plain float settings, both 0 until assigned.
 */
package com.mm.beauty.filter

/**
 * 脸部细节参数：去法令纹、眼部磨皮
 */
class ShapeParams {
    var nasolabialFolds = 0f
    var eyeSkinSmoothing = 0f
}
