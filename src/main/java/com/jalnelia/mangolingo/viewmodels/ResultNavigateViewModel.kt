/*
 * This empty interface has no members and is usable only as a type marker.
 */
package com.jalnelia.mangolingo.viewmodels

interface ResultNavigateViewModel
