package com.welvarex.data

/**
 * Carries the saved other statuses (lambda1) on to the task that reports them,
 * OtherStatusFromServerLambda3.
 */
class OtherStatusFromServerLambda2(val lambda1: OtherStatusFromServerLambda1)
