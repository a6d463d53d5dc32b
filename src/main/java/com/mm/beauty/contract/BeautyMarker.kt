/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.mm.beauty.contract

interface BeautyMarker
