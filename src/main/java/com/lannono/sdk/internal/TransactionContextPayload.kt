package com.lannono.sdk.internal

class TransactionContextPayload
