package com.zoho.zennonix.core.feedback

/**
 * DAO of the FeedbackEntity table. Its readers belong to the in-app feedback module, which this build
 * does not hold, so no query is declared yet.
 */
interface FeedbackDao
