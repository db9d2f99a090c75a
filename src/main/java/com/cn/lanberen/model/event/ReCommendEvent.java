/*
 * Empty marker event type with no fields, state or behaviour.
 */
package com.cn.lanberen.model.event;

public class ReCommendEvent {
}
