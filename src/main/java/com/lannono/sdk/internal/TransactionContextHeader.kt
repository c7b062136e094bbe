package com.lannono.sdk.internal

class TransactionContextHeader
