package com.lannono.sdk.internal

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaitDialogInfoTest {
    private fun factor(userId: String?) = Gson().fromJson(
        """{"mechanismId":"m1","transactionInfo":{"transactionId":"t1"${if (userId != null) ",\"userId\":\"$userId\"" else ""}},
           "requirement":{"options":{"timeOptions":{"durationMs":5000}},
             "translations":[{"key":"CS_WAIT_TITLE","value":"Wait"},{"key":"CS_WAIT_MESSAGE","value":"Approve elsewhere"}]}}""",
        AuthMechanismFactorType::class.java)

    @Test
    fun `the wait screen gets the requirement's texts and duration, and its factor for the alternative method`() {
        val factor = factor("u1")
        val info = WaitDialogInfo.create(factor)
        assertSame(factor, info.factorType)

        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = WaitDialogInfo.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("u1", "t1", 5000L, "Wait", "Approve elsewhere"),
            listOf(copy.userId, copy.transactionId, copy.durationMs, copy.title, copy.message))
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a wait requirement without a user id is refused`() {
        WaitDialogInfo.create(factor(null))
    }
}
