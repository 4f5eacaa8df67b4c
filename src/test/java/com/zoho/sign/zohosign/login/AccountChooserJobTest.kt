package com.zoho.sign.zohosign.login

import app.resources2.ViewIds
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer

/**
 * Choose account: on a fresh install the "choose account" button opens the accounts page
 * with the chooser; the account taken there (the stand-in's one user) is signed in and reaches home.
 */
@RunWith(RobolectricTestRunner::class)
class AccountChooserJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZSApplication
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun theChosenAccountIsSignedInAndReachesHome() {
        val launcher = SignedInStart.signIn(stub) { it.findViewById(ViewIds.pagerSecondaryButton) }

        val home = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()

        assertEquals(stub.state.user.zuid, app.accountsHelper.getCurrentUser()?.zuid)
        assertEquals(stub.state.user.zuid, app.repository.getCurrentZuid())
        assertEquals(stub.state.defaultOrgId, app.repository.getCurrentOrgId())
    }
}
