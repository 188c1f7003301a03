/*
 * Holds one message, set at construction and never changed.
 */
package com.dalreno.molyo.activity.membercard;

/**
 * Why a request gave no result.
 */
class UniResponse {
    final String msg;

    UniResponse(String msg) {
        this.msg = msg;
    }
}
