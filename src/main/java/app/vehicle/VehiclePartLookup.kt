/*
 * Finds the VehiclePart entry whose id() matches; first throws NoSuchElementException when none
 * does.
 */
package app.vehicle

import lu.pelralio.claim.newclaim.mobility.data.model.VehiclePart

fun findById(id: String): VehiclePart =
    VehiclePart.entries.first { it.id() == id }
