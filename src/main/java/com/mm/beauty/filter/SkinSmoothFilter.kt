/*
 * A three-input skin-smoothing stage whose mode is fixed at construction. In normal mode its own
 * fragment shader blends the original toward a blurred copy, weighted by local variance from the
 * third input, then adds sharpening at a strength capped across faces. In mask mode the base
 * shader runs unchanged. In both modes drawSub then redraws each face through a SharpenProgram,
 * and in mask mode that program also samples a mask texture loaded once from app assets.
 * newTextureReady sizes the program and loads the mask before the base class handles the frame.
 */
package com.mm.beauty.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.util.TextureHelper
import com.immomo.doki.DokiContextHolder
import com.immomo.doki.media.entity.FaceParameter
import com.mm.beauty.sharpen.SharpenProgram
import java.io.IOException
import kotlin.math.min
import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 几种磨皮方法:
 * 1.[MODE_NORMAL] 传统磨皮, 同时会产生锐化效果;
 * 2.[MODE_MASK] mask磨皮
 **/
class SkinSmoothFilter(type: Int) : MultiInputFilter(3) {
    /**
     * Holds the current frame's faces. If it is null or empty, drawSub skips the per-face passes
     * and getMaxSkinSmooth returns 0.
     */
    private var faceParameters: Collection<FaceParameter>? = null

    /*传统磨皮*/
    private var blurAlphaLocation = 0
    private var widthOffsetLocation = 0
    private var heightOffsetLocation = 0
    private var sharpenLocation = 0
    private var firstLocation = 0
    private var skinSmoothLevel = 1.0f
    /**
     * These offsets hold one texel in texture coordinates. They are set only in normal mode, where
     * a width of 540 gives about 0.0018519.
     */
    private var widthOffset = 0.0f
    private var heightOffset = 0.0f
    /**
     * A fixed mix: at 0.7 the output is 70% sharpened and 30% smoothed only.
     */
    private var sharpenStrength = 0.7f

    //磨皮传统
    val skinExtendProgram: SharpenProgram by lazy { SharpenProgram(false, 3, 1) }

    //磨皮mask
    val skinExtendProgramMask by lazy { SharpenProgram(true, 4, 2) }
    /**
     * mask磨皮的参数:
     * 1.maskTexture - 调整皮肤平滑区域;
     * 2.[smoothLevelX] & [smoothLevelY] - 传给程序的强度;
     * 3.[maskScale] - 强度缩放系数;
     **/
    private var maskTexture = 0
    /**
     * This is an asset path, read only while no mask texture exists.
     */
    @JvmField
    var maskPath: String? = null
    @Volatile
    private var smoothLevelX = 0f
    @Volatile
    private var smoothLevelY = 0f
    /**
     * Each mask-mode strength component is 0.9 times its level, so a level of 0.5 becomes 0.45.
     */
    private val maskScale = 0.9f

    //不对外界影响mode
    private var type = 1

    /**
     * The constructor value overwrites the default of 1. A value other than 1 or 2 gets neither
     * the custom shader nor the per-face draws.
     */
    init {
        this.type = type
    }

    /**
     * Stores the reference without copying it, so passShaderValues and drawSub read whatever the
     * collection holds when they run.
     */
    fun setFaceParameters(faceParameters: Collection<FaceParameter>?) {
        this.faceParameters = faceParameters
    }

    /**
     * Only the program for this filter's type is destroyed, since drawing uses only that one. The
     * mask texture is deleted and reset to 0, so a later frame would reload it from maskPath.
     */
    override fun destroy() {
        super.destroy()
        if (type == MODE_NORMAL) {
            skinExtendProgram.destroy()
        } else if (type == MODE_MASK) {
            skinExtendProgramMask.destroy()
        }
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }


    /**
     * After the base pass, the mode's program is reconfigured for each face: offsets, strength,
     * triangle data from faceArray137 and the input textures. faceArray137 must be non-null, or
     * the !! throws.
     */
    override fun drawSub() {
        super.drawSub()
        val paramsS = faceParameters
        if (paramsS == null || paramsS.isEmpty()) {
            return
        }
        if (type == MODE_NORMAL) {
            val paramsSize = paramsS.size
            for (i in 0 until paramsSize) {
                val params = paramsS.elementAt(i)
                skinExtendProgram.widthOffset = widthOffset
                skinExtendProgram.heightOffset = heightOffset
                // This per-face strength is the face's own skin_smooth, without the 0.3 cap
                // applied to the shader pass.
                skinExtendProgram.blurAlpha = floatArrayOf(params.xCameraWarpLevelParams.skin_smooth, 0f, 0f)
                // Triangles and textures are cleared for each face, so registrations from the
                // previous face do not carry over.
                skinExtendProgram.clearTris()
                skinExtendProgram.registerTriLocation(params.faceArray137!![0])
                skinExtendProgram.registerTriLocation(params.faceArray137!![1])
                skinExtendProgram.clearTextures()
                skinExtendProgram.registerTextureLocation(texture_in)
                skinExtendProgram.registerTextureLocation(texture[0])
                skinExtendProgram.registerTextureLocation(texture[1])
                skinExtendProgram.drawFrame()
            }
        } else if (type == MODE_MASK) {
            val paramsSize = paramsS.size
            for (i in 0 until paramsSize) {
                val params = paramsS.elementAt(i)
                skinExtendProgramMask.widthOffset = widthOffset
                skinExtendProgramMask.heightOffset = heightOffset
                //blurAlpha强度
                skinExtendProgramMask.blurAlpha = floatArrayOf(
                        maskScale * smoothLevelX,
                        maskScale * smoothLevelY,
                        0.0f
                )
                // Mask mode registers a third triangle entry and adds maskTexture as a fourth
                // texture.
                skinExtendProgramMask.clearTris()
                skinExtendProgramMask.registerTriLocation(params.faceArray137!![0])
                skinExtendProgramMask.registerTriLocation(params.faceArray137!![1])
                skinExtendProgramMask.registerTriLocation(params.faceArray137!![2])
                skinExtendProgramMask.clearTextures()
                skinExtendProgramMask.registerTextureLocation(texture_in)
                skinExtendProgramMask.registerTextureLocation(texture[0])
                skinExtendProgramMask.registerTextureLocation(texture[1])
                skinExtendProgramMask.registerTextureLocation(maskTexture)
                skinExtendProgramMask.drawFrame()
            }
        }
    }

    override fun getFragmentShader(): String {
        if (type == MODE_NORMAL) {
            // Input 0 is the original, input 1 the blurred copy and input 2 the blurred
            // high-contrast image. The weight is kMin = (1 - v/(v+0.1)) * p * blurAlpha, where v
            // is the mean variance and p a gate on red. For example, v=0.1, iColor.r=0.6 and
            // meanColor.r=0.6 give p=clamp((0.5-0.2)*4)=1, and with blurAlpha 0.3 kMin=0.15. hPass
            // is green minus a 3x3 average whose weights sum to 1, plus 0.5. The color adds
            // 2*hPass-1, clamped at 1 or 0, and is then mixed by sharpen.
            return "#ifdef GL_ES//for discriminate GLES & GL\n" +
                    "#ifdef GL_FRAGMENT_PRECISION_HIGH\n" +
                    "precision highp float;\n" +
                    "#else\n" +
                    "precision mediump float;\n" +
                    "#endif\n" +
                    "#else\n" +
                    "#define highp\n" +
                    "#define mediump\n" +
                    "#define lowp\n" +
                    "#endif\n" +
                    "\n" +
                    "\n" +
                    "//viewport: w=540 h= 960\n" +
                    "varying highp vec2 textureCoordinate; \n" +
                    "uniform sampler2D inputImageTexture0; //\u539f\u56fe\n" +
                    "uniform sampler2D inputImageTexture1; // \u7f29\u7565\u56fe\u6a21\u7cca\n" +
                    "uniform sampler2D inputImageTexture2; // \u9ad8\u53cd\u5dee\u6a21\u7cca\n" +
                    "uniform lowp float blurAlpha; //0.59\n" + //blurAlpha 0~1
                    "uniform highp float widthOffset; //0.0018519 \u5373 1/w\n" + //1/w
                    "uniform highp float heightOffset; //0.0010417 \u53731/h\n" + //1/h
                    "uniform highp float sharpen;//0.35\n" + //锐化强度 ∈ [0,1]
                    "uniform int first;//0.35\n" +
                    " \n" +
                    "void main() \n" +
                    "{ \n" +
                    "\tlowp vec4 iColor = texture2D(inputImageTexture0, textureCoordinate); \n" +
                    "if(first == 0){\n" +
                    "    gl_FragColor = iColor;\n" +
                    "    return;\n" +
                    "}\n" +
                    "\tlowp vec4 meanColor = texture2D(inputImageTexture1, textureCoordinate); \n" +
                    "\tlowp vec4 varColor = texture2D(inputImageTexture2, textureCoordinate); \n" +
                    "\tlowp float theta = 0.1; \n" +
                    //信号强度
                    "\tmediump float p = clamp((min(iColor.r, meanColor.r - 0.1) - 0.2) * 4.0, 0.0, 1.0); \n" +
                    //三通道平均方差
                    "\tmediump float meanVar = (varColor.r + varColor.g + varColor.b) / 3.0; \n" +
                    "\tmediump float kMin; \n" +
                    "\tlowp vec3 resultColor; \n" +
                    //计算权重
                    "\tkMin = (1.0 - meanVar / (meanVar + theta)) * p * blurAlpha; \n" +
                    //均值滤波和原图插值实现模糊效果
                    "\tresultColor = mix(iColor.rgb, meanColor.rgb, kMin); \n" +
                    "\t \n" +
                    //锐化
                    "\thighp float sum = 0.25*iColor.g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,0.0)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,0.0)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(0.0,-heightOffset)).g;\n" +
                    "\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate+vec2(0.0,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,-heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(-widthOffset,heightOffset)).g;\n" +
                    "\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate+vec2(widthOffset,-heightOffset)).g;\n" +
                    "\n" +
                    "\n" +
                    "\tfloat hPass = iColor.g-sum+0.5;\n" + //提取高频
                    "\tfloat flag = step(0.5, hPass);\n" + //控制条件开关
                    //向resultColor.rgb中迭加高频信息
                    "    highp vec3 color = mix(max(vec3(0.0), (2.0*hPass + resultColor - 1.0)), min(vec3(1.0), (resultColor + 2.0*hPass - 1.0)), flag);\n" +
                    //sharpen：锐化参数∈[0.0,1.0]
                    "    color = mix(resultColor.rgb, color.rgb, sharpen);\n" +

                    "\n" +
                    "    gl_FragColor = vec4(color, 1.0);\n" +
                    "}"
        } else if (MODE_MASK == type) {
            // The base shader only renders this pass; the mask smoothing itself happens in
            // drawSub.
            return super.getFragmentShader()
        }
        return super.getFragmentShader()
    }

    /**
     * These names exist only in the normal-mode shader, so the lookups are skipped for other
     * modes.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        if (type == MODE_NORMAL) {
            blurAlphaLocation = GLES20.glGetUniformLocation(programHandle, BLUR_ALPHA_UNIFORM)
            widthOffsetLocation = GLES20.glGetUniformLocation(programHandle, WIDTH_OFFSET_UNIFORM)
            heightOffsetLocation = GLES20.glGetUniformLocation(programHandle, HEIGHT_OFFSET_UNIFORM)
            sharpenLocation = GLES20.glGetUniformLocation(programHandle, SHARPEN_UNIFORM)
            firstLocation = GLES20.glGetUniformLocation(programHandle, FIRST_UNIFORM)
        }
    }

    /**
     * width and height are this filter's render size set by the group. They are passed to the
     * program on every frame, so a resize is picked up.
     */
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        if (type == MODE_NORMAL) {
            skinExtendProgram.setWidth(width)
            skinExtendProgram.setHeight(height)
        } else if (type == MODE_MASK) {
            skinExtendProgramMask.setWidth(width)
            skinExtendProgramMask.setHeight(height)
        }
        // If opening the asset throws an IOException, it is printed and bitmapToTexture still
        // receives whatever was decoded, possibly null.
        if (maskTexture == 0 && !TextUtils.isEmpty(maskPath)) {
            var maskBitmap: Bitmap? = null
            try {
                DokiContextHolder.getAppContext().assets.open(maskPath!!).use { `is` -> maskBitmap = BitmapFactory.decodeStream(`is`) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            maskTexture = TextureHelper.bitmapToTexture(maskBitmap)
        }
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // The strongest face sets one shared level capped at 0.3. Faces at 0.5 and 0.2 give 0.3,
        // and a single face at 0.1 gives 0.1.
        skinSmoothLevel = if (type == MODE_NORMAL) {
            min(getMaxSkinSmooth(), 0.3f)
        } else {
            0.0f
        }
        if (type == MODE_NORMAL) {
            widthOffset = 1f / width
            heightOffset = 1f / height
            // Inside this branch first is always 1, so the shader's pass-through path is not
            // taken.
            GLES20.glUniform1i(firstLocation, if (type == MODE_NORMAL) 1 else 0)
            GLES20.glUniform1f(sharpenLocation, sharpenStrength)
            GLES20.glUniform1f(blurAlphaLocation, skinSmoothLevel)
            GLES20.glUniform1f(widthOffsetLocation, widthOffset)
            GLES20.glUniform1f(heightOffsetLocation, heightOffset)
        }
    }


    /**
     * Starts from 0 and keeps the largest skin_smooth, so null, empty or all non-positive values
     * return 0.
     */
    fun getMaxSkinSmooth(): Float {

        val paramsS = faceParameters ?: return 0f
        var result = 0f
        val paramsSize = paramsS.size
        for (i in 0 until paramsSize) {
            if (paramsS.elementAt(i).xCameraWarpLevelParams.skin_smooth > result) {
                result = paramsS.elementAt(i).xCameraWarpLevelParams.skin_smooth
            }
        }
        return result
    }

    companion object {

        //uniform名称
        const val BLUR_ALPHA_UNIFORM = "blurAlpha"
        const val WIDTH_OFFSET_UNIFORM = "widthOffset"
        const val HEIGHT_OFFSET_UNIFORM = "heightOffset"
        const val SHARPEN_UNIFORM = "sharpen"
        const val FIRST_UNIFORM = "first"
        //type
        const val MODE_NORMAL = 1
        const val MODE_MASK = 2

        fun modeNormal(): Int {
            return MODE_NORMAL
        }

        fun modeMask(): Int {
            return MODE_MASK
        }
    }
}
