package com.mm.beauty.sticker

/**
 * 贴纸加载后告知是否需要人脸
 */
interface FaceExpressionCallback
