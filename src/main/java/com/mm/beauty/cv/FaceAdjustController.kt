package com.mm.beauty.cv

/**
 * 人脸检测器，美颜模块加入时拿到它
 */
interface FaceAdjustController
