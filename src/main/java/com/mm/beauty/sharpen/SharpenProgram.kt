/*
 * Builds a GLSL fragment program that blends each pixel toward a blurred copy, weighted by local
 * variance, brightness and an optional mask, then adds back a 3x3 high-pass of the green channel.
 * Fields hold uniform values: initShaderHandles resolves their locations and passShaderValues
 * uploads them, so field changes apply on the next upload. maskEnabled alters the generated
 * source, adding a fourth texture and a second coordinate.
 */
package com.mm.beauty.sharpen

import android.opengl.GLES20
import com.immomo.doki.filter.basic.BasicProgram

class SharpenProgram(
        val maskEnabled: Boolean,
        width: Int,
        height: Int
) : BasicProgram(width, height) {

    /**
     * Uniform locations, zero until initShaderHandles fills them.
     */
    var blurAlphaLocation = 0
    var widthOffsetLocation = 0
    var heightOffsetLocation = 0
    var sharpenLocation = 0

    /**
     * Steps to the neighbouring kernel taps; at 0 every tap reads the centre, so hPass is 0.5 and
     * sharpening returns resultColor unchanged.
     */
    var widthOffset = 0f
    var heightOffset = 0f
    /**
     * Without the mask only the first component is read; with it, intensity is a dot product, e.g.
     * (0.6, 0.3, 0) against mask (1, 0.5, 0) gives 0.75.
     */
    var blurAlpha = floatArrayOf(0f, 0f, 0f)
    /**
     * Final mix weight: 0 keeps only the smoothed colour, 1 the full high-pass result.
     */
    var sharpen = 0.5f

    override fun getSubFrameShader(): String {
        // kMin = (1 - v/(v+0.1)) * p * intensity, where v is the mean of the variance texture's
        // channels and p climbs from 0 to 1 as red goes from 0.2 to 0.45; v = 0.1, p = 1,
        // intensity 0.59 gives 0.295. Kernel weights sum to 1, so hPass centres on 0.5; both mix
        // branches equal resultColor + 2*hPass - 1, clamped to 0 or 1, e.g. hPass 0.55 on 0.4
        // gives 0.5.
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
                "#endif\n\n\n" +
                "//viewport: w=540 h= 960\n" +
                "varying vec2 textureCoordinate0; \n" +
                (if (maskEnabled) "varying vec2 textureCoordinate1; \n" +
                        "uniform sampler2D inputImageTexture3; // mask\n" else "") +
                "uniform sampler2D inputImageTexture0; //原图\n" +
                "uniform sampler2D inputImageTexture1; // 缩略图模糊\n" +
                "uniform sampler2D inputImageTexture2; // 高反差模糊\n" +
                "uniform lowp vec3 blurAlpha; //0.59\n" +
                "uniform highp float widthOffset; //9 即 1/w\n" +
                "uniform highp float heightOffset; //0.0010417 即1/h\n" +
                "uniform highp float sharpen;//0.7\n" +
                " \n" +
                "void main() \n" +
                "{ \n" +
                "	lowp vec4 iColor = texture2D(inputImageTexture0, textureCoordinate0); \n" +
                "	lowp vec4 meanColor = texture2D(inputImageTexture1, textureCoordinate0); \n" + // mean
                "	lowp vec4 varColor = texture2D(inputImageTexture2, textureCoordinate0); \n" + // variance
                "	lowp float theta = 0.1; \n" +
                "	mediump float p = clamp((min(iColor.r, meanColor.r - 0.1) - 0.2) * 4.0, 0.0, 1.0); \n" +
                "	mediump float meanVar = (varColor.r + varColor.g + varColor.b) / 3.0; \n" +
                "	mediump float kMin; \n" +
                "	lowp vec3 resultColor; \n" +
                "	lowp float intensity = blurAlpha.r; \n" +
                (if (maskEnabled) "	lowp vec4 mask = texture2D(inputImageTexture3, textureCoordinate1); \n" +
                        "	intensity = dot(blurAlpha, vec3(mask.rgb)); \n" else "") +
                "	kMin = (1.0 - meanVar / (meanVar + theta)) * p * intensity; \n" +
                "	resultColor = mix(iColor.rgb, meanColor.rgb, kMin); \n" +
                "	 \n" +
                "	highp float sum = 0.25*iColor.g;\n" +
                "	sum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,0.0)).g;\n" +
                "	sum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,0.0)).g;\n" +
                "	sum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(0.0,-heightOffset)).g;\n" +
                "	sum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(0.0,heightOffset)).g;\n" +
                "	sum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,heightOffset)).g;\n" +
                "	sum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,-heightOffset)).g;\n" +
                "	sum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,heightOffset)).g;\n" +
                "	sum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,-heightOffset)).g;\n" +
                "\n" +
                "\n" +
                "	float hPass = iColor.g-sum+0.5;\n" +
                "	float flag = step(0.5, hPass);\n" +
                "    highp vec3 color = mix(max(vec3(0.0), (2.0*hPass + resultColor - 1.0)), min(vec3(1.0), (resultColor + 2.0*hPass - 1.0)), flag);\n" +
                "    color = mix(resultColor.rgb, color.rgb, sharpen);\n" +
                "\n" +
                "    gl_FragColor = vec4(color, 1.0);\n" +
                "}"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Names must match the shader's uniforms; an unknown name yields -1, which glUniform calls
        // ignore.
        blurAlphaLocation = GLES20.glGetUniformLocation(programHandle, "blurAlpha")
        widthOffsetLocation = GLES20.glGetUniformLocation(programHandle, "widthOffset")
        heightOffsetLocation = GLES20.glGetUniformLocation(programHandle, "heightOffset")
        sharpenLocation = GLES20.glGetUniformLocation(programHandle, "sharpen")
    }

    override fun passShaderValues() {
        // All four uniforms are re-sent on every call, after the base values.
        super.passShaderValues()
        GLES20.glUniform3f(blurAlphaLocation, blurAlpha[0], blurAlpha[1], blurAlpha[2])
        GLES20.glUniform1f(widthOffsetLocation, widthOffset)
        GLES20.glUniform1f(heightOffsetLocation, heightOffset)
        GLES20.glUniform1f(sharpenLocation, sharpen)
    }
}
