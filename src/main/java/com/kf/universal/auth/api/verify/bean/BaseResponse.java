package com.kf.universal.auth.api.verify.bean;

/**
 * Base of the verify api's JSON answers.
 */
public class BaseResponse {
}
