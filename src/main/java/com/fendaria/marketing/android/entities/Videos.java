/*
 * Eight constants with no fields or methods; only their names and order tell them apart.
 */
package com.fendaria.marketing.android.entities;

public enum Videos {
	RemoveAdhesiveTabs, PlaceSensor, RemoveSafetyLocks, InsertSensor, RemoveApplicator, AttachTransmitter, StartSession, SensorInsertionTutorial 
}
