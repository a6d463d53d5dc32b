// Stand-in for the not-served EasyFloat 1.x library: called members only.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    TOP
}
