/*
 * A concrete view model that adds nothing to the base state and scopes.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

class EmptyViewModel(application: Application) :
			BaseViewModel(application)
