package app.splash

import app.models.User

// Where the start leads: the onboarding for a user who has not done it, else home.
sealed class SplashRoute(val user: User) {
    fun userState(): SplashRoute = this
}

class LoginRoute(user: User) : SplashRoute(user)

class MainRoute(user: User) : SplashRoute(user)
