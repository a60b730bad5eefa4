package com.torbelio.models.resp;

/**
 * Detail of one user message.
 */
public class DetailsBean {
}
