package com.jalnovel.android.main.shell.model;

/** Game data a game reports through notifyGameData; what it holds is the real SDK's concern. */
public class GameData {
}
