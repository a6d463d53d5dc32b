package com.mm.beauty.cv

/**
 * 标记美颜模块
 */
interface BeautyModuleMarker
