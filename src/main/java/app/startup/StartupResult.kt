package app.startup

import app.splash.LoginRoute
import app.splash.MainRoute

typealias OnboardingRequired = LoginRoute

typealias OnboardingCompleted = MainRoute
