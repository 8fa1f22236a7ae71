/*
 * A subtype of Articles with no members of its own, so all its state and behaviour come from
 * Articles.
 */
package com.zenvitro.model;

public class FaitHistorique extends Articles {
}
