// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.module.sticker;

/** Where a gesture was seen. */
public class DetectRect {
}
