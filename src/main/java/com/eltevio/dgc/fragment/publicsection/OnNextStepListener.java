/*
 * Implementers receive one argument-free notification and decide what advancing means.
 */
package com.eltevio.dgc.fragment.publicsection;

/**
 * Host callback of a compose step: the step's "next" hands over to its activity.
 */
public interface OnNextStepListener {
    void onNextStep();
}
