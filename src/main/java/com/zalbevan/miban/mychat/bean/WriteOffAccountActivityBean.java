/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.zalbevan.miban.mychat.bean;

public class WriteOffAccountActivityBean {
}
