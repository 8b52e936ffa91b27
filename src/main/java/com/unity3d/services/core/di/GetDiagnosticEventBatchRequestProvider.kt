/*
 * Supplies GetDiagnosticEventBatchRequest, which takes no dependencies, so the provider is an
 * object with no registry reference.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

internal object GetDiagnosticEventBatchRequestProvider : Q2<GetDiagnosticEventBatchRequest> {

    override fun invoke(): GetDiagnosticEventBatchRequest {
        // A new instance is constructed on every invoke call.
        return GetDiagnosticEventBatchRequest(
        )
    }
}
